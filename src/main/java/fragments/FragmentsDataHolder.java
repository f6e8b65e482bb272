package fragments;

/** The resumed activity's support FragmentManager, for the UserX SDK's screen detection. */
public final class FragmentsDataHolder {
    /**
     * Volatile makes a write on one thread visible to readers on other threads.
     */
    public static volatile Object fragmentsData;
    public static volatile Object fragmentManager;

    private FragmentsDataHolder() {
    }
}
