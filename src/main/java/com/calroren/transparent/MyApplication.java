/*
 * Holds one camera shared across the process: initCamera opens it only when none is held, the
 * start and pause calls drive its preview, and cameraRelease frees it so a later initCamera opens
 * a fresh one.
 */
package com.calroren.transparent;

import android.app.Application;
import android.hardware.Camera;

public class MyApplication extends Application {

	private Camera mCamera;

	public Camera initCamera() {
		if (mCamera == null) {
			mCamera = Camera.open();
		}
		return mCamera;

	}

	public Camera getCamera() {

		return mCamera;

	}

	public void cameraStart() {
		if (mCamera != null) {
			mCamera.startPreview();
		}
	}

	public void cameraRelease() {
		if (mCamera != null) {
			mCamera.release();
			mCamera = null;
		}
	}

	public void cameraPause() {
		if (mCamera != null) {
			mCamera.stopPreview();
		}
	}


	@Override
	public void onCreate() {
		super.onCreate();
		
	}

}
