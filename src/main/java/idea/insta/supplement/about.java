package idea.insta.supplement;

// The about module is named as a field type only; its source is not part of this project.
public class about {
}
