/*
 * One file sent in blocks: the address and form field it goes to, the file with its total and
 * already sent lengths, the position to start from and the block size, and the size of the block
 * last sent.
 */
package com.jalvinia.libnetwork.okhttp.upload.block;

import java.io.File;

public class BlockUploadInfo {
    private String uploadUrl;
    private String inputName;
    private FileInfo file;
    private long startPosition;
    private int blockSize;
    private int currentBlockSize;

    public String getUploadUrl() {
        return uploadUrl;
    }

    public String getInputName() {
        return inputName;
    }

    public FileInfo getFile() {
        return file;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public int getBlockSize() {
        return blockSize;
    }

    public int getCurrentBlockSize() {
        return currentBlockSize;
    }

    public void setCurrentBlockSize(int currentBlockSize) {
        this.currentBlockSize = currentBlockSize;
    }

    public static class FileInfo {
        private final File file;
        private long alreadyLength;

        FileInfo(String path) {
            this.file = new File(path);
        }

        public File getFile() {
            return file;
        }

        public long getTotalLength() {
            return file.length();
        }

        public long getAlreadyLength() {
            return alreadyLength;
        }

        public void setAlreadyLength(long alreadyLength) {
            this.alreadyLength = alreadyLength;
        }
    }

    public static class Builder {
        private final BlockUploadInfo info = new BlockUploadInfo();

        public Builder uploadUrl(String uploadUrl) {
            info.uploadUrl = uploadUrl;
            return this;
        }

        public Builder inputName(String inputName) {
            info.inputName = inputName;
            return this;
        }

        public Builder file(String path) {
            info.file = new FileInfo(path);
            return this;
        }

        public Builder startPosition(long startPosition) {
            info.startPosition = startPosition;
            return this;
        }

        public Builder blockSize(int blockSize) {
            info.blockSize = blockSize;
            return this;
        }

        public BlockUploadInfo build() {
            info.file.setAlreadyLength(info.startPosition);
            return info;
        }
    }
}
