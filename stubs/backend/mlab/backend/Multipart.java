// Part of the backend stand-in (see BackendServer): the app's real backend can't be had.
package mlab.backend;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import org.apache.commons.fileupload.FileItemIterator;
import org.apache.commons.fileupload.FileItemStream;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.UploadContext;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A multipart/form-data request body read with commons-fileupload's streaming API: the text parts
 * become a JsonObject of strings (so they are read like the JSON calls' bodies), the file parts a list.
 */
final class Multipart {
    final JsonObject fields = new JsonObject();
    final List<FilePart> files = new ArrayList<>();

    record FilePart(String name, String fileName, byte[] bytes) {
    }

    Multipart(HttpExchange ex) throws IOException {
        try {
            FileItemIterator it = new FileUpload().getItemIterator(new ExchangeContext(ex));
            while (it.hasNext()) {
                FileItemStream item = it.next();
                byte[] bytes;
                try (InputStream in = item.openStream()) {
                    bytes = in.readAllBytes();
                }
                if (item.isFormField()) {
                    fields.addProperty(item.getFieldName(), new String(bytes, StandardCharsets.UTF_8));
                } else {
                    files.add(new FilePart(item.getFieldName(), item.getName(), bytes));
                }
            }
        } catch (FileUploadException e) {
            throw new IOException(e);
        }
    }

    /** The file parts whose name starts with the given one, e.g. "BusinessImage" for "BusinessImage[0]". */
    List<FilePart> files(String namePrefix) {
        List<FilePart> found = new ArrayList<>();
        for (FilePart f : files) {
            if (f.name() != null && f.name().startsWith(namePrefix) && f.bytes().length > 0) {
                found.add(f);
            }
        }
        return found;
    }

    /** The exchange as commons-fileupload's request context. */
    private record ExchangeContext(HttpExchange ex) implements UploadContext {
        @Override
        public String getCharacterEncoding() {
            return StandardCharsets.UTF_8.name();
        }

        @Override
        public String getContentType() {
            return ex.getRequestHeaders().getFirst("Content-Type");
        }

        @Override
        public long contentLength() {
            String length = ex.getRequestHeaders().getFirst("Content-Length");
            return length == null ? -1 : Long.parseLong(length.trim());
        }

        @Override
        @Deprecated
        public int getContentLength() {
            return (int) contentLength();
        }

        @Override
        public InputStream getInputStream() {
            return ex.getRequestBody();
        }
    }
}
