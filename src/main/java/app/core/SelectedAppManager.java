/*
 * The apps chosen on the local-install tabs, shared by both tabs and read by LocalAppFragment's
 * go button; an app is kept once.
 */
package app.core;

import com.android.baselibrary.bean.AppInfoBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SelectedAppManager {
    public static SelectedAppManager instance;
    public List<AppInfoBean> selectedApps = new ArrayList<>();

    public static synchronized SelectedAppManager getInstance() {
        if (instance == null) {
            instance = new SelectedAppManager();
        }
        return instance;
    }

    public void select(AppInfoBean app) {
        if (!selectedApps.contains(app)) {
            selectedApps.add(app);
        }
    }

    public void deselect(AppInfoBean app) {
        selectedApps.remove(app);
    }

    public void removeByName(String appName) {
        Iterator<AppInfoBean> iterator = selectedApps.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getAppName().equals(appName)) {
                iterator.remove();
            }
        }
    }

    public List<AppInfoBean> getSelectedApps() {
        return selectedApps;
    }

    public void setSelectedApps(List<AppInfoBean> apps) {
        selectedApps = new ArrayList<>(apps);
    }

    public void clear() {
        selectedApps.clear();
    }
}
