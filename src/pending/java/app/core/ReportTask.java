/*
 * Publishes a JSON state to listening sessions only when it differs from the last state recorded
 * in the task config. doInBackground compares the state with the config's last state, records the
 * new one and returns its text. onPostExecute routes that text to onResult, which sends it, with
 * the task timestamp, to each registered listener whose session id is in this task's set.
 */
package app.core;

import android.text.TextUtils;

import java.util.Collection;
import java.util.HashSet;

import org.json.JSONObject;

public class ReportTask extends BaseTask {

	public ReportTask(TaskConfig config, HashSet sessionIds,
			JSONObject state, long timestamp) {
		super(config, sessionIds, state, timestamp);
	}
	
	private void dispatchResult(String reportResult) {
		ListenerRegistry registry = ListenerRegistry.getInstance();
		if (registry != null) {
			Collection<TrackedSession> listeners = registry
					.getListeners();
			for (TrackedSession listener : listeners) {
				if(sessionIds.contains(listener.getSessionId()))
					listener.getStatePublisher().publishState(
						reportResult, timestamp);
			}
		}
	}

	@Override
	public void onResult(String result) {
		// A null result from an unchanged state is not dispatched, but the superclass still
		// receives it.
		if (!TextUtils.isEmpty(result))
			dispatchResult(result);
		super.onResult(result);
	}

	@Override
	public String doInBackground(Object... args)
	{
		// Skip when the state has not changed since the last run
		if (JsonUtils.isEqual(state, config.getLastState())) {
			return null;
		}
		// The state is recorded before returning, so an identical state on the next run is
		// skipped.
		config.setLastState(state);
		return state.toString();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onPostExecute(Object result) {
		onResult((String) result);
	}
}
