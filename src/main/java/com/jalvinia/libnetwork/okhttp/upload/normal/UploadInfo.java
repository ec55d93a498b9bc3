/*
 * One file sent whole in a multipart form: the address it goes to, the form field that carries it
 * and the path of the file.
 */
package com.jalvinia.libnetwork.okhttp.upload.normal;

import java.io.File;

public class UploadInfo {
    private final String uploadUrl;
    private final String inputName;
    private final File file;

    private UploadInfo(Builder builder) {
        this.uploadUrl = builder.uploadUrl;
        this.inputName = builder.inputName;
        this.file = new File(builder.file);
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getInputName() {
        return inputName;
    }

    public File getFile() {
        return file;
    }

    public static class Builder {
        private String uploadUrl;
        private String inputName;
        private String file;

        public Builder uploadUrl(String uploadUrl) {
            this.uploadUrl = uploadUrl;
            return this;
        }

        public Builder inputName(String inputName) {
            this.inputName = inputName;
            return this;
        }

        public Builder file(String path) {
            this.file = path;
            return this;
        }

        public UploadInfo build() {
            return new UploadInfo(this);
        }
    }
}
