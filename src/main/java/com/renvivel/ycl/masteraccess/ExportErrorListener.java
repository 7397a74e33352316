/*
 * Single-method callback through which an Exporter.Error is handed to a listener.
 */
package com.renvivel.ycl.masteraccess;

public interface ExportErrorListener {
	void onError(Exporter.Error error);
}
