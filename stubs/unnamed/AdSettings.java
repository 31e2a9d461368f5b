package unnamed;

/**
 * Stand-in for the ad settings that the maker's server would send; that server is not here.
 * Ads are always off: getIsAdmobEnable() answers 0.
 */
public class AdSettings {
    public int getIsAdmobEnable() {
        return 0;
    }
}
