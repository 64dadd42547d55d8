// Stand-in for the ad networks' material hosts (ad services, not rebuilt): where the stand-ins'
// ad images live; a test that fetches one points base at StubServer.start() + "/material".
package stub;

public class AdMaterial {
    public static String base = System.getProperty("stub.material", "http://localhost:9/material");

    public static String url(String network) {
        return base + "/" + network;
    }
}
