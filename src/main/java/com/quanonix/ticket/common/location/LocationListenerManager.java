/*
 * Keeps one shared registry of location listeners and sends city-change and location-failure
 * events to each listener that is still reachable. Listeners are held through weak references, so
 * being registered does not keep them alive. Callers use the instance from getInstance, and every
 * access to the list locks on the list itself.
 */
package com.quanonix.ticket.common.location;

import com.quanonix.ticket.common.location.listener.LocationListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class LocationListenerManager {
	
	private static LocationListenerManager instance;
	
	/**
	 * Cleared entries are never pruned from the list; the notify methods skip them with a null
	 * check.
	 */
	private ArrayList<WeakReference<LocationListener>> listeners = new ArrayList<WeakReference<LocationListener>>();
	
	public static synchronized LocationListenerManager getInstance() {
		if (instance == null) {
			instance = new LocationListenerManager();
		}
		
		return instance;
	}
	
	public void addListener(LocationListener listener) {
		synchronized (listeners) {
			try {
				// Duplicates are found by reference identity, so adding the same object twice
				// keeps a single entry.
				for (WeakReference<LocationListener> listenerWeak : listeners) {
					if (listenerWeak.get() == listener) {
						return;
					}
				}
				listeners.add(new WeakReference<LocationListener>(listener));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void removeListener(LocationListener listener) {
		synchronized (listeners) {
			try {
				int index = -1;
				for(int i = 0; i < listeners.size(); ++i){
					if(listeners.get(i).get() == listener){
						index = i;
						break;
					}
				}
				if(index != -1){
					listeners.remove(index);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public void notifySelectCityChange() {
		synchronized (listeners) {
			// Iterates over a copy, so a listener that adds or removes listeners during its
			// callback does not disturb this loop; a listener that throws is logged and the rest
			// still run.
			for(WeakReference<LocationListener> listenerWeak : new ArrayList<WeakReference<LocationListener>>(listeners)){
				try {
					if(listenerWeak != null && listenerWeak.get() != null){
						listenerWeak.get().onSelectCityChange();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
	}
	
	public void notifyLocationFail() {
		synchronized (listeners) {
			for(WeakReference<LocationListener> listenerWeak : new ArrayList<WeakReference<LocationListener>>(listeners)){
				try {
					if(listenerWeak != null && listenerWeak.get() != null){
						listenerWeak.get().onLocationFail();
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

}
