// Stand-in for the outside collection library's com.lib.collect.map.BackingMap, the map behind the
// app's set of live activities: its keys are held weakly, so a destroyed activity is not kept alive
// by the set.
package com.lib.collect.map;

import java.util.WeakHashMap;

public class BackingMap<K, V> extends WeakHashMap<K, V> {
}
