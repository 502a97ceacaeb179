package unnamed;

/**
 * Addresses on the app's server.
 */
public class ServerUrls {
    // The privacy policy page that PrivacyPolicyActivity shows.
    public static String privacyPolicy = "https://www.photo-api.example/photo_editor/privacy_policy.php";
}
