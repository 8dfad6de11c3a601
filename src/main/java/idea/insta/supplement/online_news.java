package idea.insta.supplement;

// The online_news module is named as a field type only; its source is not part of this project.
public class online_news {
}
