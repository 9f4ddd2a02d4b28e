package com.ixvovo.mmrmbase.helper;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Shake detection on the accelerometer. Between start() and stop() it listens to the sensor and
 * calls the listener when the device is shaken: the change in acceleration between two readings
 * exceeds the threshold. Shakes closer together than the minimum interval count once.
 */
public class SensorManagerHelper implements SensorEventListener {
    /** Change in acceleration (m/s², summed over the three axes) that counts as a shake. */
    private static final float SHAKE_THRESHOLD = 15f;
    /** Readings closer together than this (ms) are skipped. */
    private static final long UPDATE_INTERVAL = 70;
    /** A shake within this time (ms) of the last one is ignored. */
    private static final long SHAKE_INTERVAL = 1000;

    public interface OnShakeListener {
        void onShake();
    }

    private final SensorManager mSensorManager;
    private final Sensor mSensor;
    private OnShakeListener mOnShakeListener;
    private boolean mStarted;

    private float mLastX;
    private float mLastY;
    private float mLastZ;
    private boolean mHasLastValues;
    private long mLastUpdateTime;
    private long mLastShakeTime;

    public SensorManagerHelper(Context context) {
        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mSensor = (mSensorManager != null) ? mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) : null;
    }

    public void setOnShakeListener(OnShakeListener listener) {
        mOnShakeListener = listener;
    }

    /**
     * Starts listening; does nothing when already started or when there is no accelerometer.
     */
    public void start() {
        if (!mStarted && mSensor != null) {
            mHasLastValues = false;
            mStarted = mSensorManager.registerListener(this, mSensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (mStarted) {
            mSensorManager.unregisterListener(this);
            mStarted = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = System.currentTimeMillis();
        if (mHasLastValues && now - mLastUpdateTime < UPDATE_INTERVAL) {
            return;
        }
        mLastUpdateTime = now;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];

        if (mHasLastValues) {
            float delta = Math.abs(x - mLastX) + Math.abs(y - mLastY) + Math.abs(z - mLastZ);
            if (delta > SHAKE_THRESHOLD && now - mLastShakeTime > SHAKE_INTERVAL) {
                mLastShakeTime = now;
                if (mOnShakeListener != null) {
                    mOnShakeListener.onShake();
                }
            }
        }

        mLastX = x;
        mLastY = y;
        mLastZ = z;
        mHasLastValues = true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
