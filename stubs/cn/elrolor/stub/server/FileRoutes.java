package cn.elrolor.stub.server;

import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Backend stand-in: uploads (HttpRequestUtil.getUploadFile, then putUploadFile). get/upload/url
 * hands out a signed PUT address on this server; the PUT stores the bytes, and the file's url
 * serves them back by GET.
 */
public class FileRoutes implements Routes {

    @Override
    public void register(Router r) {
        r.get("/api/v1/user/get/upload/url", this::uploadUrl);
        r.put("/upload/{uuid}", this::upload);
        r.get("/files/{uuid}/{name}", this::file);
    }

    /** type = the file's name. BeanFileTypeResp: data {signedUrl, actualSignedRequestHeaders {Content-Type, Host}, url}. */
    Response uploadUrl(Request q) {
        q.user();
        String name = q.need("type");
        name = name.substring(name.lastIndexOf('/') + 1);
        Model.Upload up = q.model().newUpload(name, contentType(name));
        JsonObject headers = new JsonObject();
        headers.addProperty("Content-Type", up.contentType);
        headers.addProperty("Host", q.base().substring("http://".length()));
        JsonObject data = new JsonObject();
        data.addProperty("signedUrl", q.base() + "/upload/" + up.uuid + "?signature=" + up.signature);
        data.add("actualSignedRequestHeaders", headers);
        data.addProperty("url", url(q.base(), up));
        return Response.ok(data);
    }

    /** The public address of an uploaded file. */
    public static String url(String base, Model.Upload up) {
        return base + "/files/" + up.uuid + "/" + URLEncoder.encode(up.name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    Response upload(Request q) {
        Model.Upload up = q.model().uploads.get(q.path("uuid"));
        if (up == null || !up.signature.equals(q.query.get("signature"))) throw new HttpError(403, "上传地址无效");
        up.bytes = q.body;
        return Response.ok(null, "上传成功");
    }

    Response file(Request q) {
        Model.Upload up = q.model().uploads.get(q.path("uuid"));
        if (up == null || up.bytes == null || !up.name.equals(q.path("name"))) throw HttpError.notFound("文件不存在");
        return Response.bytes(up.contentType, up.bytes);
    }

    static String contentType(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        switch (ext) {
            case "jpg":
            case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "bmp": return "image/bmp";
            case "pdf": return "application/pdf";
            case "txt": return "text/plain";
            case "doc": return "application/msword";
            case "docx": return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";
            case "xls": return "application/vnd.ms-excel";
            case "xlsx": return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";
            case "ppt": return "application/vnd.ms-powerpoint";
            case "pptx": return "application/vnd.openxmlformats-officedocument.presentationml.presentation";
            case "mp3": return "audio/mpeg";
            case "mp4": return "video/mp4";
            default: return "application/octet-stream";
        }
    }
}
