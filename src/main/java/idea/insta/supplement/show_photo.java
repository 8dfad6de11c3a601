package idea.insta.supplement;

// The show_photo module is named as a field type only; its source is not part of this project.
public class show_photo {
}
