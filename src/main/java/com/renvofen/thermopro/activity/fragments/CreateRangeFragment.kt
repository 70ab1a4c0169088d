/*
 * Builds a form for defining a custom temperature range: a name, a high and a low value in the
 * user's unit, and an optional picture. initViews reads the previously selected indices from the
 * arguments, sets the unit labels, picks the picture slot and loads any cached picture for it,
 * then wires the text watchers and buttons. Save validates the fields, stores the range through
 * SettingDataUtil and persists the settings. Back, cancel and a successful save all navigate with
 * the same action and hand the two indices back. New pictures from the camera or album reach the
 * preview through a listener registered on the activity's mainModel.
 */
package com.renvofen.thermopro.activity.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.databinding.FragmentCreateRangeBinding
import com.renvofen.thermopro.myutils.ImageCacheUtil
import listener.PhotoChangeListener
import kotlin.properties.Delegates

class CreateRangeFragment : Fragment() {
    /**
     * Delegates.notNull throws on any read before assignment; both values are assigned only from
     * the arguments bundle in initViews and are read back when leaving the screen.
     */
    private var proSelect: Int by Delegates.notNull()//保存上一级选中的肉类种类
    private var meatSelect: Int by Delegates.notNull()//保存上二级选中的肉类名称


    /**
     * Key under which this screen's photo listener is registered with mainModel.
     */
    private val listenerTag = "CreateRangeFragment"

    private var _binding: FragmentCreateRangeBinding? = null
    private val binding get() = _binding!!

    /**
     * Filled by casting the host activity in initViews, so the cast throws unless the host is a
     * MainActivity.
     */
    var main: MainActivity? = null
    /**
     * Read once in initViews; both text watchers and the Fahrenheit floor check on save depend on
     * it.
     */
    private var isC = false//是否是摄氏度
    /**
     * Suffix for imgName; it is derived from the number of stored meat names in initViews.
     */
    var imgNumber: Int = 1//默认已经有的自定义肉类图有多少个则从图片的名字从x开始递够进

    var imgName: String = "meat1"
    private val maxTempC = 100
    private val maxTempF = 212

    private fun initViews() {
        arguments?.let {
            proSelect = it.getInt("proSelect")
            meatSelect = it.getInt("meatSelect")
        }
        main = activity as MainActivity
        isC = SettingDataUtil.getSetting().isCelsius()
        if (isC) {
            binding.tvHighUnit.text = requireContext().getText(R.string.c_unit)
            binding.tvLowUnit.text = requireContext().getText(R.string.c_unit)
        } else {
            binding.tvHighUnit.text = requireContext().getText(R.string.f_unit)
            binding.tvLowUnit.text = requireContext().getText(R.string.f_unit)
        }
        binding.root.setOnClickListener {

        }
        // Up to 10 stored names give slot 1; above that the slot is size - 9, e.g. 12 names give 3
        // and imgName "meat3".
        imgNumber = if (SettingDataUtil.getSetting().getMeatNames().size <= 10) 1 else SettingDataUtil.getSetting().getMeatNames().size - 9
        imgName = "meat$imgNumber"

        // Swaps the preview whenever mainModel reports a new picture; a null bitmap clears the
        // image.
        main?.mainModel?.addPhotoChangeListener(listenerTag, object : PhotoChangeListener {
            override fun photoChange(bitmap: Bitmap?) {
                binding.ivMeat.setImageBitmap(bitmap)
            }
        })


        // Passes the slot name to ImageCacheUtil before any camera, album or delete request is
        // made from this screen.
        ImageCacheUtil.setImageName(imgName)
        // A null URI means nothing is cached for this slot, so the default picture is shown.
        val uri = ImageCacheUtil.getImageUri(binding.root.context, imgName)
        if (uri != null) {
            try {
                // use closes the stream once decoding ends; if openInputStream returns null the
                // bitmap is null and the view is cleared. Any exception is only printed, leaving
                // the view as it was.
                val bitmap = main!!.contentResolver.openInputStream(uri)?.use {
                    BitmapFactory.decodeStream(it)
                }
                binding.ivMeat.setImageBitmap(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            binding.ivMeat.setImageResource(R.mipmap.meat9)
        }


        binding.etHighTemp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int) {
            }

            // Clamps the entry to 0..100 in Celsius or to at most 212 in Fahrenheit. The setSelection
            // argument is the length of the replacement text ("100"/"212" → 3, "0" → 1),
            // which puts the cursor at the end. The setText call runs this watcher again, but the
            // new value is in range, so that second pass stops.
            override fun afterTextChanged(editable: Editable?) {
                if (binding.etHighTemp.text != null && binding.etHighTemp.text!!.isNotEmpty()) {
                    val value = binding.etHighTemp.text.toString().toInt()
                    if (isC) {//如果是摄氏度
                        if (value > maxTempC) {
                            binding.etHighTemp.setText(maxTempC.toString())
                            binding.etHighTemp.setSelection(3)
                        } else if (value < 0) {
                            binding.etHighTemp.setText("0")
                            binding.etHighTemp.setSelection(1)
                        }
                    } else {//如果是华氏度
                        // In Fahrenheit this field only gets an upper cap; no lower value is
                        // forced here.
                        if (value > maxTempF) {
                            binding.etHighTemp.setText(maxTempF.toString())
                            binding.etHighTemp.setSelection(3)
                        }
                    }
                }
            }
        })

        binding.etLowTemp.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                charSequence: CharSequence?,
                start: Int,
                count: Int,
                after: Int) {
            }

            override fun onTextChanged(
                charSequence: CharSequence?,
                start: Int,
                before: Int,
                count: Int) {
            }

            // Same Celsius clamping as the high field, e.g. 150 becomes 100 and -5 becomes 0 with
            // the cursor at the end. In Fahrenheit this field is not changed as it is typed; its
            // floor of 32 is checked only on save.
            override fun afterTextChanged(editable: Editable?) {
                if (binding.etLowTemp.text != null && binding.etLowTemp.text!!.isNotEmpty()) {
                    val value = binding.etLowTemp.text.toString().toInt()
                    if (isC) {//如果是摄氏度
                        if (value > maxTempC) {
                            binding.etLowTemp.setText(maxTempC.toString())
                            binding.etLowTemp.setSelection(3)
                        } else if (value < 0) {
                            binding.etLowTemp.setText("0")
                            binding.etLowTemp.setSelection(1)
                        }
                    }
                }
            }
        })

        binding.back.setOnClickListener {
            // Returns the two indices unchanged so the previous screen can restore its selection.
            val bundle = Bundle()
            bundle.putInt("proSelect", proSelect)
            bundle.putInt("meatSelect", meatSelect)
            findNavController().navigate(R.id.create_range_go_back, bundle)
        }

        binding.save.setOnClickListener {
            // Each hint is set on its own so every empty field is flagged at once, before the
            // combined check below decides whether to go on.
            if (binding.etName.text == null || binding.etName.text!!.isEmpty()) {
                binding.nameEmptyHint.visibility = View.VISIBLE
            } else {
                binding.nameEmptyHint.visibility = View.INVISIBLE
            }
            val highStr = binding.etHighTemp.text.toString()
            val lowStr = binding.etLowTemp.text.toString()
            if (highStr.isEmpty()) {
                binding.highEmptyHint.visibility = View.VISIBLE
            } else {
                binding.highEmptyHint.visibility = View.INVISIBLE
            }
            if (lowStr.isEmpty()) {
                binding.lowEmptyHint.visibility = View.VISIBLE
            } else {
                binding.lowEmptyHint.visibility = View.INVISIBLE
            }

            // Any empty field shows the general tip and stops here without saving.
            if (binding.etName.text.toString().isEmpty() || highStr.isEmpty() || lowStr.isEmpty()) {
                binding.tvTips.setText(R.string.empty_tips)
                binding.tvTips.visibility = View.VISIBLE
            } else {
                val high = highStr.toInt()
                val low = lowStr.toInt()
                // High must be strictly above low: 70 and 70 shows the high/low tip, 70 and 60
                // goes on to save.
                if (high > low) {//初始化一个范围数据盒子并且添加
                    binding.tvTips.visibility = View.INVISIBLE
                    // In Fahrenheit the lower bound may not be below 32
                    if (!isC && low < 32) {
                        // Returning keeps the form open with only this hint added; nothing is
                        // stored.
                        binding.tvLowLimitTips.visibility = View.VISIBLE
                        return@setOnClickListener
                    }
                    // low and high are passed as typed; saveSetting persists the new range before
                    // the screen is left.
                    SettingDataUtil.addCustomRange(binding.etName.text.toString(), low, high)
                    SettingDataUtil.saveSetting()
                    val bundle = Bundle()
                    bundle.putInt("proSelect", proSelect)
                    bundle.putInt("meatSelect", meatSelect)
                    findNavController().navigate(R.id.create_range_go_back, bundle)
                } else {
                    binding.tvTips.setText(R.string.high_low_tips)
                    binding.tvTips.visibility = View.VISIBLE
                }
            }
        }

        binding.cancel.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("proSelect", proSelect)
            bundle.putInt("meatSelect", meatSelect)
            findNavController().navigate(R.id.create_range_go_back, bundle)
        }
        // An empty listener makes the photo overlay consume taps so they do not reach the form
        // beneath it.
        binding.photoLayer.setOnClickListener {

        }
        // Opens the overlay offering default, camera, album and cancel.
        binding.ivMeat.setOnClickListener {
            //开始弹框选择图片
            binding.photoLayer.visibility = View.VISIBLE
        }
        binding.photoCancel.setOnClickListener {
            binding.photoLayer.visibility = View.GONE
        }
        // Shows the default picture again and removes the cached file for this slot, so the next
        // load also falls back to the default.
        binding.photoDefault.setOnClickListener {
            binding.ivMeat.setImageResource(R.mipmap.meat9)
            ImageCacheUtil.deleteImage(binding.root.context, imgName)
        }
        binding.photoCamera.setOnClickListener {
            ImageCacheUtil.openCamera()
        }
        binding.photoAlbum.setOnClickListener {
            ImageCacheUtil.openAlbum()
        }
    }

    /**
     * Bound to the looper of the thread that constructs the fragment; a message with what = 0 runs
     * initViews again.
     */
    private val initHandler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                0 -> {
                    initViews()
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The binding is created here so that initViews, called next from onViewCreated, can reach
        // every view.
        _binding = FragmentCreateRangeBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
