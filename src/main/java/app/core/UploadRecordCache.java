/*
 * The uploaded files checked for installation on the upload screen, one entry per record id.
 */
package app.core;

import com.brivitor.databaseapi.upload.entity.UploadFileEntity;

import java.util.ArrayList;
import java.util.List;

public class UploadRecordCache {

    private static final UploadRecordCache instance = new UploadRecordCache();

    private final List<UploadFileEntity> checkedList = new ArrayList<>();

    public static UploadRecordCache getInstance() {
        return instance;
    }

    public synchronized void add(UploadFileEntity entity) {
        if (entity != null && indexOf(entity) < 0) {
            checkedList.add(entity);
        }
    }

    public synchronized void remove(UploadFileEntity entity) {
        int index = entity == null ? -1 : indexOf(entity);
        if (index >= 0) {
            checkedList.remove(index);
        }
    }

    public synchronized void clear() {
        checkedList.clear();
    }

    public synchronized List getCheckedList() {
        return new ArrayList<>(checkedList);
    }

    private int indexOf(UploadFileEntity entity) {
        for (int i = 0; i < checkedList.size(); i++) {
            if (checkedList.get(i).getId() == entity.getId()) {
                return i;
            }
        }
        return -1;
    }
}
