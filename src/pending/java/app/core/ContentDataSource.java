/*
 * Reads bytes from a resolver URI through an AssetFileDescriptor, honouring the requested start
 * position and optional length. open resolves the URI, skips to the position and works out
 * bytesRemaining; read then draws that count down, and close releases the stream and descriptor.
 * Errors surface as ContentDataSourceException with a numeric code. Inherited dispatch calls
 * bracket the lifecycle: one before opening, setValue after a successful open, one per read and
 * one on close.
 */
package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class ContentDataSource extends ObservableSource {
    public final ContentResolver contentResolver;
    public Uri uri;
    public AssetFileDescriptor assetFileDescriptor;
    public FileInputStream fileInputStream;
    /**
     * Bytes left to serve, or -1 when the total is unknown and reads are limited only by the
     * caller's buffer.
     */
    public long bytesRemaining;
    /**
     * Set only after open succeeds, so close reports removal just once and only for a completed
     * open.
     */
    public boolean opened;


    public ContentDataSource(Context context) {
        super(false);
        this.contentResolver = context.getContentResolver();
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public long open(DataSpec2 dataSpec) throws ContentDataSourceException {
        try {
            uri = dataSpec.uri.normalizeScheme();

            dispatchActive(dataSpec);
            // Content URIs request the original media format through a typed descriptor; any other
            // scheme is opened read-only.
            if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
                Bundle bundle = new Bundle();
                bundle.putBoolean(MediaStore.EXTRA_ACCEPT_ORIGINAL_MEDIA_FORMAT, true);
                assetFileDescriptor = contentResolver.openTypedAssetFileDescriptor(uri, "*/*", bundle);
            } else {
                assetFileDescriptor = contentResolver.openAssetFileDescriptor(uri, "r");
            }

            if (assetFileDescriptor == null) {
                throw new ContentDataSourceException(new IOException("Could not open file descriptor for: " + uri), 2000);
            }

            long assetFileDescriptorLength = assetFileDescriptor.getLength();
            FileInputStream fileInputStream = new FileInputStream(assetFileDescriptor.getFileDescriptor());
            this.fileInputStream = fileInputStream;
            // With a known length, a start position past the end fails before any skipping.
            if (assetFileDescriptorLength != AssetFileDescriptor.UNKNOWN_LENGTH && dataSpec.position > assetFileDescriptorLength) {
                throw new ContentDataSourceException(null, 2008);

            }

            long assetFileDescriptorOffset = assetFileDescriptor.getStartOffset();
            // skip counts from the start of the underlying file, so the descriptor's start offset
            // is added and then subtracted. Example: offset 100 and position 50 skip 150 bytes,
            // giving 50. A short skip of 120 gives 20, which does not match and throws.
            long skipped = fileInputStream.skip(assetFileDescriptorOffset + dataSpec.position) - assetFileDescriptorOffset;

            if (skipped != dataSpec.position) {
                throw new ContentDataSourceException(null, 2008);

            }

            if (assetFileDescriptorLength == AssetFileDescriptor.UNKNOWN_LENGTH) {
                // 长度未知时由文件通道计算剩余字节
                FileChannel channel = fileInputStream.getChannel();

                // A channel size of 0 leaves the total unknown at -1; otherwise the count is the
                // channel size minus the current position.
                final long dataSize = channel.size();
                if (dataSize == 0) {
                    bytesRemaining = -1L;
                } else {
                    bytesRemaining = dataSize - channel.position();
                    if (bytesRemaining < 0) {
                        throw new ContentDataSourceException(null, 2008);

                    }
                }
            } else {
                //原始范围内的剩余字节
                bytesRemaining = assetFileDescriptorLength - skipped;
                // Example: a length of 1000 with 50 bytes skipped leaves 950.
                if (bytesRemaining < 0) {
                    throw new ContentDataSourceException(null, 2008);

                }
            }
        } catch (ContentDataSourceException e) {
            throw e;
        } catch (IOException e) {
            // Exceptions already of this type pass through unchanged; other IO errors are wrapped,
            // with a missing file given its own code.
            throw new ContentDataSourceException(e, (e instanceof FileNotFoundException) ? 2005 : 2000);

        }

        //后减去limit后剩余的字节点
        long dataSpecLength = dataSpec.length;
        if (dataSpecLength != -1L) {
            // A requested length caps the count, so 950 remaining with a length of 200 gives 200;
            // an unknown count takes the requested length outright.
            bytesRemaining = bytesRemaining == -1L ? dataSpecLength : Math.min(bytesRemaining, dataSpecLength);
        }
        opened = true;
        setValue(dataSpec);
        // Returns the requested length when one was given, otherwise the computed count, which may
        // be -1.
        return dataSpecLength == -1L ? bytesRemaining : dataSpecLength;

    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws ContentDataSourceException {
        // A zero-length request returns 0 even at end of data; once the count reaches 0, reads
        // return -1.
        if (readLength == 0) {
            return 0;
        } else if (bytesRemaining == 0) {
            return -1;
        }
        int bytesRead = 0;
        //需要读取的数据
        try {
            // The int cast cannot overflow because the value never exceeds readLength.
            int bytesToRead = bytesRemaining == -1L ? readLength : (int) Math.min(bytesRemaining, readLength);

            bytesRead = NullChecks.castNonNull(fileInputStream).read(buffer, offset, bytesToRead);

        } catch (IOException e) {
            throw new ContentDataSourceException(e, 2000);

        }

        if (bytesRead == -1) {
            return -1;
        }

        // An unknown count stays at -1, so later reads keep requesting the full buffer.
        if (bytesRemaining != -1L) {
            bytesRemaining -= bytesRead;
        }

        dispatchChanged(bytesRead);
        return bytesRead;
    }

    @Override
    public void close() throws ContentDataSourceException {
        uri = null;
        try {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
        } catch (IOException e) {
            throw new ContentDataSourceException(e, 2000);

        } finally {
            // The nested finally blocks null both resources and send the removal event even when a
            // close throws.
            fileInputStream = null;
            try {
                if (assetFileDescriptor != null) {
                    assetFileDescriptor.close();
                }
            } catch (IOException e) {
                throw new ContentDataSourceException(e, 2000);

            } finally {
                assetFileDescriptor = null;
                if (opened) {
                    opened = false;
                    dispatchRemoved();
                }
            }
        }
    }


    public static class ContentDataSourceException extends BaseException {

        public ContentDataSourceException(IOException cause, int errorCode) {
            super(cause,errorCode);
        }

    }
}
