package materialserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's material servers, which can't be had here: a small HTTP server on
 * loopback that answers from the folder of material files it ships (stubs/materialserver/files).
 * The app reaches it when the setting app.config.ServerSetting names it; every list request then
 * comes as /<endpoint>/<the app's own path>, and the body (the app's encrypted "data" field) is
 * ignored.
 *
 * Folder: stickers/<sort>_<Group name>/<uniqid>/<images> and backgrounds/<uniqid>/<images>, the
 * images taken in name order. Answers:
 * - /stickers/..., /backgrounds/...: {"status":200,"data":"<5 chars>"+Base64(groups JSON)}, the
 *   groups and materials computed from the folder;
 * - /file/<path>: a file of the folder; /thumb/<material dir>/<i>.png: its i-th image (1-based);
 * - /zip/<material dir>.zip: its images packed, with Content-Length (for backgrounds each entry
 *   is named NN.data, the name the app reads).
 * AI effects: ai/<sort>_<Group name>/<ai_type>_<ai_face_num>_<Name>.png, one icon per effect.
 * - /ai/...: the same envelope around the AI groups, each effect with its icon's URL and size;
 * - /aiprocess/...: a POST of form fields "ai_type" and "img" (Base64 image). It stands in for
 *   the AI server and answers from the uploaded image itself: "sr" gives it back at twice its
 *   size, any other type in a sepia tone, as {"status":200,"data":{"image":"<Base64 PNG>"}}.
 *   While aiStatus is set to another status it answers {"status":<aiStatus>} instead.
 * Cutout effects: cutout/<sort>_<Group name>/<uniqid>/ holds config.json, icon.png and the images
 * the config names; /cutout/... answers the groups in the catalogue's shape (a uniqid ending in
 * "_rec" is marked for the reward gate), and /zip/cutout/... packs a whole effect folder.
 *
 * Start: java -cp target/classes materialserver.MaterialServer [port] [folder]
 */
public class MaterialServer {
    /**
     * The status the AI processing answers: 200 processes; a test sets e.g. 1006 (photo does not
     * suit the effect) or 500 (server error).
     */
    public static volatile int aiStatus = 200;

    private final File root;
    private final HttpServer server;

    private MaterialServer(File root, int port) throws IOException {
        this.root = root;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
    }

    public static MaterialServer start(File root, int port) throws IOException {
        MaterialServer materialServer = new MaterialServer(root, port);
        materialServer.server.start();
        return materialServer;
    }

    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8123;
        File root = new File(args.length > 1 ? args[1] : "stubs/materialserver/files");
        System.out.println("material server: " + start(root, port).getBaseUrl());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String[] parts = path.substring(1).split("/", 2);
        String rest = parts.length > 1 ? parts[1] : "";
        byte[] body = null;
        if (parts[0].equals("stickers") || parts[0].equals("backgrounds")) {
            body = envelope(groups(parts[0])).getBytes(StandardCharsets.UTF_8);
        } else if (parts[0].equals("ai")) {
            body = envelope(aiGroups()).getBytes(StandardCharsets.UTF_8);
        } else if (parts[0].equals("aiprocess")) {
            body = aiProcess(exchange.getRequestBody().readAllBytes()).getBytes(StandardCharsets.UTF_8);
        } else if (parts[0].equals("cutout")) {
            body = envelope(cutoutGroups()).getBytes(StandardCharsets.UTF_8);
        } else if (parts[0].equals("file")) {
            body = read(new File(root, rest));
        } else if (parts[0].equals("thumb")) {
            int slash = rest.lastIndexOf('/');
            File[] images = images(new File(root, rest.substring(0, Math.max(slash, 0))));
            int index = parseIndex(rest.substring(slash + 1));
            if (images != null && index >= 1 && index <= images.length) {
                body = read(images[index - 1]);
            }
        } else if (parts[0].equals("zip") && rest.endsWith(".zip")) {
            body = zip(rest.substring(0, rest.length() - 4));
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static int parseIndex(String name) {
        try {
            return Integer.parseInt(name.replace(".png", ""));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static byte[] read(File file) throws IOException {
        return file.isFile() ? Files.readAllBytes(file.toPath()) : null;
    }

    private static File[] sorted(File dir, boolean directories) {
        File[] files = dir.listFiles(f -> f.isDirectory() == directories);
        if (files != null) {
            Arrays.sort(files);
        }
        return files;
    }

    private static File[] images(File materialDir) {
        return materialDir.isDirectory() ? sorted(materialDir, false) : null;
    }

    private byte[] zip(String materialPath) throws IOException {
        File[] images = images(new File(root, materialPath));
        if (images == null) {
            return null;
        }
        boolean background = materialPath.startsWith("backgrounds/");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File image : images) {
                String name = image.getName();
                zip.putNextEntry(new ZipEntry(background ? name.substring(0, name.lastIndexOf('.')) + ".data" : name));
                zip.write(Files.readAllBytes(image.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    // The groups of an area as JSON, in the shape the app's parsers read. Stickers: one group per
    // folder; backgrounds: the app keeps only the last group, so one group holds them all.
    private String groups(String area) {
        File areaDir = new File(root, area);
        if (area.equals("backgrounds")) {
            return "[" + group(1, "Backgrounds", "1", areaDir, area) + "]";
        }
        StringBuilder json = new StringBuilder("[");
        File[] groupDirs = sorted(areaDir, true);
        for (int g = 0; groupDirs != null && g < groupDirs.length; g++) {
            String dirName = groupDirs[g].getName();
            int sep = dirName.indexOf('_');
            json.append(g == 0 ? "" : ",").append(group(g + 1, dirName.substring(sep + 1),
                    dirName.substring(0, Math.max(sep, 0)), groupDirs[g], area + "/" + dirName));
        }
        return json.append("]").toString();
    }

    private String group(int id, String name, String sortNum, File groupDir, String groupPath) {
        StringBuilder conf = new StringBuilder();
        String groupIcon = "";
        File[] materialDirs = sorted(groupDir, true);
        for (int m = 0; materialDirs != null && m < materialDirs.length; m++) {
            File[] images = images(materialDirs[m]);
            String dir = groupPath + "/" + materialDirs[m].getName();
            String icon = getBaseUrl() + "/file/" + dir + "/" + images[0].getName();
            groupIcon = m == 0 ? icon : groupIcon;
            long size = 0;
            for (File image : images) {
                size += image.length();
            }
            conf.append(m == 0 ? "" : ",").append("{")
                    .append(field("name", materialDirs[m].getName())).append(",")
                    .append(field("uniqid", materialDirs[m].getName())).append(",")
                    .append("\"position\":").append(m + 1).append(",")
                    .append("\"sort_num\":").append(m + 1).append(",")
                    .append("\"is_lock\":\"0\",\"is_hot\":0,\"is_new\":1,\"is_rec\":0,\"is_m_banner\":")
                    .append(m == 0 ? 1 : 0).append(",\"is_h_banner\":0,\"is_h_cell\":0,\"is_paid\":0,")
                    .append("\"min_version\":\"\",\"max_version\":\"\",\"update_time\":\"\",\"material\":{")
                    .append(field("id", id + "" + (m + 1))).append(",")
                    .append(field("name", materialDirs[m].getName())).append(",")
                    .append(field("icon", icon)).append(",")
                    .append(field("image", icon)).append(",")
                    .append(field("banner", icon)).append(",")
                    .append(field("data_zip", getBaseUrl() + "/zip/" + dir + ".zip")).append(",")
                    .append(field("data_size", (size + 1023) / 1024 + "k")).append(",")
                    .append("\"data_number\":").append(images.length).append(",")
                    .append(field("desc", "")).append(",")
                    .append(field("thumbs", getBaseUrl() + "/thumb/" + dir + "/")).append("}}");
        }
        return "{" + field("id", String.valueOf(id)) + "," + field("name", name) + "," + field("icon", groupIcon)
                + ",\"sort_num\":" + sortNum + "," + field("desc", "") + ",\"conf\":[" + conf + "]}";
    }

    // One group per folder; each effect's type, face count and name come from its icon's name.
    private String aiGroups() throws IOException {
        StringBuilder json = new StringBuilder("[");
        File[] groupDirs = sorted(new File(root, "ai"), true);
        for (int g = 0; groupDirs != null && g < groupDirs.length; g++) {
            String dirName = groupDirs[g].getName();
            int sep = dirName.indexOf('_');
            StringBuilder materials = new StringBuilder();
            File[] icons = images(groupDirs[g]);
            for (int m = 0; m < icons.length; m++) {
                String[] parts = icons[m].getName().replace(".png", "").split("_", 3);
                int[] size = pngSize(icons[m]);
                materials.append(m == 0 ? "" : ",").append("{").append(field("name", parts[2])).append(",")
                        .append(field("icon", getBaseUrl() + "/file/ai/" + dirName + "/" + icons[m].getName()))
                        .append(",\"icon_w\":").append(size[0]).append(",\"icon_h\":").append(size[1]).append(",")
                        .append(field("ai_type", parts[0])).append(",\"ai_face_num\":").append(parts[1]).append("}");
            }
            json.append(g == 0 ? "" : ",").append("{").append(field("id", String.valueOf(g + 1))).append(",")
                    .append(field("name", dirName.substring(sep + 1))).append(",\"sort_num\":")
                    .append(dirName.substring(0, Math.max(sep, 0))).append(",\"material\":[").append(materials).append("]}");
        }
        return json.append("]").toString();
    }

    // Width and height from a PNG's header.
    private static int[] pngSize(File png) throws IOException {
        byte[] head = Arrays.copyOf(Files.readAllBytes(png.toPath()), 24);
        java.nio.ByteBuffer buffer = java.nio.ByteBuffer.wrap(head, 16, 8);
        return new int[]{buffer.getInt(), buffer.getInt()};
    }

    private static String aiProcess(byte[] request) throws IOException {
        if (aiStatus != 200) {
            return "{\"status\":" + aiStatus + ",\"msg\":\"refused\"}";
        }
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(request, StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        BufferedImage image = form.containsKey("img")
                ? ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(form.get("img")))) : null;
        if (image == null) {
            return "{\"status\":400,\"msg\":\"no image\"}";
        }
        BufferedImage result;
        if ("sr".equals(form.get("ai_type"))) {
            result = new BufferedImage(image.getWidth() * 2, image.getHeight() * 2, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = result.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(image, 0, 0, result.getWidth(), result.getHeight(), null);
            g.dispose();
        } else {
            result = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int y = 0; y < image.getHeight(); y++) {
                for (int x = 0; x < image.getWidth(); x++) {
                    int rgb = image.getRGB(x, y);
                    int r = rgb >> 16 & 0xff, gr = rgb >> 8 & 0xff, b = rgb & 0xff;
                    int tr = Math.min(255, (int) (r * .393 + gr * .769 + b * .189));
                    int tg = Math.min(255, (int) (r * .349 + gr * .686 + b * .168));
                    int tb = Math.min(255, (int) (r * .272 + gr * .534 + b * .131));
                    result.setRGB(x, y, tr << 16 | tg << 8 | tb);
                }
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(result, "png", png);
        return "{\"status\":200,\"msg\":\"ok\",\"data\":{\"image\":\"" + Base64.getEncoder().encodeToString(png.toByteArray()) + "\"}}";
    }

    // The cutout catalogue: [{id,name,icon,sort_num,material:[{id,uniqid,name,image,...}]}]
    private String cutoutGroups() throws IOException {
        StringBuilder json = new StringBuilder("[");
        File[] groupDirs = sorted(new File(root, "cutout"), true);
        for (int g = 0; groupDirs != null && g < groupDirs.length; g++) {
            String dirName = groupDirs[g].getName();
            int sep = dirName.indexOf('_');
            StringBuilder materials = new StringBuilder();
            File[] materialDirs = sorted(groupDirs[g], true);
            String groupIcon = "";
            for (int m = 0; materialDirs != null && m < materialDirs.length; m++) {
                String uniqid = materialDirs[m].getName();
                String dir = "cutout/" + dirName + "/" + uniqid;
                String icon = getBaseUrl() + "/file/" + dir + "/icon.png";
                groupIcon = m == 0 ? icon : groupIcon;
                int[] size = pngSize(new File(materialDirs[m], "icon.png"));
                materials.append(m == 0 ? "" : ",").append("{")
                        .append(field("id", (g + 1) + "" + (m + 1))).append(",")
                        .append(field("uniqid", uniqid)).append(",")
                        .append(field("name", uniqid)).append(",")
                        .append(field("image", icon)).append(",")
                        .append(field("rawimg", icon)).append(",")
                        .append(field("image_w_h", size[0] + "_" + size[1])).append(",")
                        .append(field("data_zip", getBaseUrl() + "/zip/" + dir + ".zip")).append(",")
                        .append("\"min_version\":\"\",\"max_version\":\"\",\"is_hot\":0,\"is_new\":1,")
                        .append("\"is_rec\":").append(uniqid.endsWith("_rec") ? 1 : 0).append(",")
                        .append(field("desc", "")).append("}");
            }
            json.append(g == 0 ? "" : ",").append("{").append("\"id\":").append(g + 1).append(",")
                    .append(field("name", dirName.substring(sep + 1))).append(",")
                    .append(field("icon", groupIcon)).append(",")
                    .append("\"sort_num\":").append(dirName.substring(0, Math.max(sep, 0))).append(",")
                    .append("\"material\":[").append(materials).append("]}");
        }
        return json.append("]").toString();
    }

    private static String field(String name, String value) {
        return "\"" + name + "\":\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    // The app drops the first five characters of "data" and reads the rest as Base64.
    private static String envelope(String json) {
        String data = "local" + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        return "{\"status\":200,\"data\":\"" + data + "\"}";
    }
}
