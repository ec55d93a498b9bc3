/*
 * The store of the older clipboard panel's texts, written from FixClipboardHelper's calls:
 * getDbManager() gives loadAll (in the order stored, oldest first), insert, update, delete and
 * deleteAll. The rows are kept as one JSON list in the app's key-value store (MmkvStore).
 */
package com.brivitor.global.util;

import com.alibaba.fastjson.JSON;
import com.brivitor.global.bean.ClipboardBean;

import java.util.ArrayList;
import java.util.List;

import app.core.MmkvStore;

public class ClipboardDbHelper {
    private static final String KEY = "fix_clipboard_list";
    private static final ClipboardDbHelper INSTANCE = new ClipboardDbHelper();
    private final DbManager dbManager = new DbManager();

    public static ClipboardDbHelper getInstance() {
        return INSTANCE;
    }

    public DbManager getDbManager() {
        return dbManager;
    }

    public static class DbManager {
        public synchronized List<ClipboardBean> loadAll() {
            String json = MmkvStore.getString(KEY, "");
            List<ClipboardBean> list = json == null || json.isEmpty() ? null : JSON.parseArray(json, ClipboardBean.class);
            return list == null ? new ArrayList<>() : list;
        }

        public synchronized void insert(ClipboardBean bean) {
            List<ClipboardBean> list = loadAll();
            long id = 1;
            for (ClipboardBean b : list) {
                if (b.getId() != null && b.getId() >= id) {
                    id = b.getId() + 1;
                }
            }
            bean.setId(id);
            list.add(bean);
            save(list);
        }

        public synchronized void update(ClipboardBean bean) {
            List<ClipboardBean> list = loadAll();
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getId() != null && list.get(i).getId().equals(bean.getId())) {
                    list.set(i, bean);
                }
            }
            save(list);
        }

        public synchronized void delete(ClipboardBean bean) {
            List<ClipboardBean> list = loadAll();
            List<ClipboardBean> kept = new ArrayList<>();
            for (ClipboardBean b : list) {
                if (b.getId() == null || !b.getId().equals(bean.getId())) {
                    kept.add(b);
                }
            }
            save(kept);
        }

        public synchronized void deleteAll() {
            save(new ArrayList<>());
        }

        private void save(List<ClipboardBean> list) {
            MmkvStore.putString(KEY, JSON.toJSONString(list));
        }
    }
}
