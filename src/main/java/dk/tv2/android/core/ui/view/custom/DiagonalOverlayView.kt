/*
 * Draws a diagonal triangle drawable whose left edge slides sideways as the device rotates, using
 * gyroscope readings. The view listens for sensor events from construction onward and again each
 * time it is attached to a window, and stops on detach. Each event adds to an accumulated offset
 * and requests a redraw, and onDraw uses that offset as the drawable's left bound.
 */
package dk.tv2.android.core.ui.view.custom

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener2
import android.hardware.SensorManager
import android.util.AttributeSet
import android.util.Log
import android.view.View
import dk.tv2.android.core.ui.R

@SuppressLint("AppCompatCustomView")
class DiagonalOverlayView(context: Context, attrs: AttributeSet) : View(context, attrs), SensorEventListener2 {

    private val mSensorManager: SensorManager
    private var leftSide: Float = left.toFloat()
    /**
     * Running sum of scaled gyroscope readings; only onSensorChanged changes it, and it is never
     * reset.
     */
    private var offset: Float = 0f
    private val mSensors: Sensor?

    init {
        mSensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        mSensors = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)
        mSensorManager.registerListener(this, mSensors, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // values[1] is the gyroscope rotation rate about the y axis; it is doubled and added, and
        // a null event or values array adds 0. Readings 0.5 then -0.25 give offsets 1.0 then 0.5.
        offset += 2 * (event?.takeIf { event.values != null }?.values?.elementAt(1) ?: 0f)
        invalidate()
    }

    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}

    override fun onFlushCompleted(sensor: Sensor?) {}

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        mSensorManager.registerListener(this, mSensors, SensorManager.SENSOR_DELAY_NORMAL)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mSensorManager.unregisterListener(this)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val shape = resources.getDrawable(R.drawable.diagonal_triangle, null)
        // The summed offset moves the left edge from the view's own left edge, once per draw.
        leftSide = offset
        // A positive offset narrows the shape from the left; fractions truncate, so 1.9 becomes 1
        // px.
        shape.setBounds(leftSide.toInt(), 0, width, height)
        shape.draw(canvas)
        Log.d("SENSOR", "draw")
    }

}
