package unnamed;

/**
 * Addresses on the app's server.
 */
public class o05 {
    // The privacy policy page that PrivacyPolicyActivity shows.
    public static String b = "https://www.photo-api.example/photo_editor/privacy_policy.php";
}
