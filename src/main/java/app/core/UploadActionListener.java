/*
 * Taps on an upload row: the check mark, delete, start (or retry) and pause.
 */
package app.core;

import com.brivitor.databaseapi.upload.entity.UploadFileEntity;

public interface UploadActionListener {

    void onCheckClick(int holderPos, UploadFileEntity entity);

    void onDeleteClick(int holderPos, UploadFileEntity entity);

    void onStartClick(int holderPos, UploadFileEntity entity);

    void onPauseClick(int holderPos, UploadFileEntity entity);
}
