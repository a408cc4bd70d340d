// Part of the shop server stand-in: the pictures the data file names ("img/…" paths), served as PNGs.
package stubs.shopserver;

import com.google.gson.JsonElement;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

final class Images {

    static final String PREFIX = "img/";

    private Images() {
    }

    static void register(ShopServer server) {
        serveAll(server, server.data());
    }

    /** Serves every "img/…" path found in the data, each as a plain picture of its own colour. */
    private static void serveAll(ShopServer server, JsonElement element) {
        if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                serveAll(server, entry.getValue());
            }
        } else if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                serveAll(server, item);
            }
        } else if (element.isJsonPrimitive() && element.getAsString().startsWith(PREFIX)) {
            serve(server, element.getAsString(), png(element.getAsString()));
        }
    }

    static void serve(ShopServer server, String path, byte[] image) {
        server.open("GET", path, call -> new MockResponse().setHeader("Content-Type", "image/png")
                .setBody(new Buffer().write(image)));
    }

    /** The address of a data path on this server; an empty path stays empty. */
    static String url(ShopServer server, JsonElement path) {
        if (path == null || path.isJsonNull() || path.getAsString().isEmpty()) {
            return "";
        }
        return server.url() + path.getAsString();
    }

    private static byte[] png(String name) {
        BufferedImage image = new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.35f, 0.95f);
        for (int x = 0; x < image.getWidth(); x++) {
            for (int y = 0; y < image.getHeight(); y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
