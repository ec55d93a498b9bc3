/*
 * Holds the records of one upload list on the upload screen and shows them in its RecyclerView
 * through UploadListAdapter; every change is shown at once and reported through
 * UploadListCallback. A long press on an uploaded record turns on check mode for the list and
 * tells the Toggle.
 */
package app.core;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivitor.databaseapi.upload.entity.UploadFileEntity;
import com.brivitor.upload.R;

import java.util.ArrayList;
import java.util.List;

public class UploadListHelper {

    public interface UploadListCallback {
        void onDataChanged();
    }

    private final List<UploadFileEntity> items = new ArrayList<>();
    private UploadListAdapter adapter;
    private UploadListCallback callback;

    public void bindRecyclerView(RecyclerView recyclerView, UploadActionListener listener,
                                 UploadListCallback callback, final Toggle toggle) {
        this.callback = callback;
        adapter = new UploadListAdapter(recyclerView.getContext(), items, R.layout.upload_item_file);
        adapter.setListener(listener);
        adapter.setCheckListener((deleteFlag, isChecked) -> {
            for (UploadFileEntity item : items) {
                item.setCheckStatus(true);
            }
            changed();
            if (toggle != null) {
                toggle.setEnabled(true);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setAdapter(adapter);
    }

    public int getCount() {
        return items.size();
    }

    public void add(UploadFileEntity entity) {
        if (entity != null && indexOf(entity.getId()) < 0) {
            items.add(entity);
            changed();
        }
    }

    public void addAll(List entities) {
        if (entities != null) {
            for (Object entity : entities) {
                if (entity instanceof UploadFileEntity && indexOf(((UploadFileEntity) entity).getId()) < 0) {
                    items.add((UploadFileEntity) entity);
                }
            }
            changed();
        }
    }

    public void remove(UploadFileEntity entity) {
        if (entity != null) {
            removeById(entity.getId());
        }
    }

    public void removeById(long id) {
        int index = indexOf(id);
        if (index >= 0) {
            items.remove(index);
            changed();
        }
    }

    /** Puts the newer copy of a record in place of the one with its id. */
    public void update(UploadFileEntity entity) {
        int index = entity == null ? -1 : indexOf(entity.getId());
        if (index >= 0) {
            items.set(index, entity);
            if (adapter != null) {
                adapter.notifyItemChanged(index);
            }
        }
    }

    /** True when the list is empty or every record in it is checked. */
    public boolean isAllChecked() {
        for (UploadFileEntity item : items) {
            if (!item.isCheck()) {
                return false;
            }
        }
        return true;
    }

    public void clear() {
        items.clear();
        changed();
    }

    private int indexOf(long id) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    private void changed() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (callback != null) {
            callback.onDataChanged();
        }
    }
}
