package q.rorbin.badgeview;

/** An int resource file. */
public final class R {
  private R() {}

  /** An inner class for string resources that are accessible in Java. */
  public static final class string {
    private string() {}

    public static final int app_name = 2131951657;
  }
}
