/*
 * Holds a file path and an int size and builds a Request for ykse.account.uploadMedia, version
 * 1.0, which needs login. Only the path string is carried, not the file's contents.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

public class UploadMediaRequest implements Serializable {
    public String filePath;
    public int size;

    public UploadMediaRequest(String filePath, int size) {
        this.filePath = filePath;
        this.size = size;
    }

    public Request toRequest() {
        Request request = new Request();
        request.filePath = filePath;
        request.size = size;
        return request;
    }

    public static class Request extends BaseRequest {
        public String API_NAME = "ykse.account.uploadMedia";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = true;
        public String filePath;
        public int size;
    }
}
