package idea.insta.supplement;

// The free_links module is named as a field type only; its source is not part of this project.
public class free_links {
}
