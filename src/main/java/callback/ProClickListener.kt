/*
 * Click callbacks for the probe detail page. Each passes the tapped view and the probe's
 * TP960ProData, so one implementer can serve every page and still tell which probe was touched.
 */
package callback

import android.view.View
import com.renvofen.thermopro.data.TP960ProData

/**
 * 探针详情页（ViewPagerAdapter）各控件的点击回调，由 TP960HomeFragment 实现。
 */
interface ProClickListener {
    /**
     * 环境温度上下限滚轮停止时传入所选值；点击环境温度区域时传入 0, 0。
     */
    fun ambientSettingChange(lowTemp: Int, highTemp: Int, data: TP960ProData)
    fun onMeatOnclick(v: View, data: TP960ProData)
    fun onAlarmOnclick(v: View, data: TP960ProData)
    /**
     * The probe and the ambient sensor each have their own alarm and vibration callbacks, so the
     * implementer knows which switch to change.
     */
    fun onVibrationOnclick(v: View, data: TP960ProData)
    fun onAmbientAlarmOnclick(v: View, data: TP960ProData)
    fun onAmbientVibrationOnclick(v: View, data: TP960ProData)
    /**
     * start: 1 开始记录，2 暂停，其他值停止。
     */
    fun onRecordingClick(v: View, data: TP960ProData, start: Int)
    /**
     * 点击剩余时间区域，打开计时器。
     */
    fun onTimerOnclick(v: View, data: TP960ProData)
}
