package unnamed;

/**
 * The "new" tab of the video host. Nothing names another source for the newest videos, so it
 * shows LatestFragment's list.
 */
public class NewVideoFragment extends LatestFragment {
}
