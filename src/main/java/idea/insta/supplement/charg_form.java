package idea.insta.supplement;

// The charg_form module is named as a field type only; its source is not part of this project.
public class charg_form {
}
