package com.renvofen.thermopro.activity.fragments

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.databinding.FragmentEditTempBinding
import com.renvofen.thermopro.myutils.AppLogger
import com.renvofen.thermopro.myutils.ImageCacheUtil
import com.renvofen.thermopro.myutils.TempConverter
import listener.PhotoChangeListener
import kotlin.properties.Delegates

/**
 * Edits the target temperature of one meat entry chosen by the meatSelect argument; every exit
 * navigates through edit_go_back with proSelect and meatSelect.
 */
class EditTempFragment : Fragment() {
    private var _binding: FragmentEditTempBinding? = null
    private val binding get() = _binding!!


    var main: MainActivity? = null
    private var isC:Boolean = false
    var highInt = 0
    var lowInt = 0

    /**
     * Delegates.notNull throws on a read before assignment; both values are set only from the
     * fragment arguments in initViews, so the fragment must be created with a Bundle.
     */
    private var proSelect: Int by Delegates.notNull()
    private var meatSelect: Int by Delegates.notNull()
    private var meatTemps = ArrayList<String>()

    private val tagNotNull ="EditTempFragment"
    /**
     * Built when the fragment is constructed, so that thread needs a Looper or myLooper()!!
     * throws. A message with what 0 runs initViews again.
     */
    private val initHandler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                initViews()
            }
        }
    }

    var name=1

    var imgName = "meat1"

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentEditTempBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    @SuppressLint("SetTextI18n")
    private fun initViews() {
        arguments?.let {
            proSelect = it.getInt("proSelect")
            meatSelect = it.getInt("meatSelect")
        }
        binding.root.setOnClickListener { }
        AppLogger.log(tagNotNull,"meatSelect:${meatSelect}")
       main=activity as MainActivity
        // Custom meats (index 10 and above) use the images meat1, meat2, ...
        name=if(meatSelect<=10)1 else{
            meatSelect-9
        }
        // For example meatSelect 12 gives name 3 and imgName "meat3"; every index up to 10 gives
        // "meat1".
        imgName="meat${name}"

        main?.mainModel?.addPhotoChangeListener(tagNotNull, object : PhotoChangeListener {
            override fun photoChange(bitmap: Bitmap) {
                binding.meatImage.setImageBitmap(bitmap)
            }
        })

        // A null uri falls back to the bundled meat9 image; a stream or decode failure is only
        // printed.
        ImageCacheUtil.ensureImageFile(imgName)
        val uri = ImageCacheUtil.getImageUri(binding.root.context, imgName)
        if (uri != null) {
            try {
                val bitmap = main!!.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                binding.meatImage.setImageBitmap(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            binding.meatImage.setImageResource(R.mipmap.meat9)
        }

        isC = SettingDataUtil.setting.isCelsius
        // Guards the index into the settings lists. meatTemps[0] below needs this branch to have
        // filled meatTemps, otherwise it throws.
        if (SettingDataUtil.setting.risNames().size > meatSelect) {
            binding.meatName.text = SettingDataUtil.setting.risNames()[meatSelect]
            val temps = SettingDataUtil.setting.meatTemps()[meatSelect]
            // Stored temperatures are separated by "_"; more than one entry switches saving to
            // saveMeatTips and lets the high value go down to just above lowInt.
            meatTemps.addAll(temps.split("_"))
        }
        // The low controls are hidden; a range ("low_high") keeps its stored low value.
        binding.lowTempLayout.visibility = View.GONE
        if (meatTemps.size > 1) lowInt = TempConverter.parseTempInt(meatTemps[0], isC)
        highInt = if (isC) TempConverter.parseTempInt(meatTemps[meatTemps.size - 1], true) else {
            TempConverter.parseTempInt(meatTemps[meatTemps.size - 1], false)
        }
        val unit = if (isC) "℃" else "℉"
        binding.highTempText.text = "${highInt}${unit}"
        // Indexes below 10 are built-in meats with drawables from risImages; 10 and above are
        // custom entries that can be deleted and given a photo.
        if (meatSelect >= 10) {
            binding.resetButton.setText(R.string.delete)
        }
        if (meatSelect < 10) {
            val meat = meatSelect
           binding.meatImage.setImageDrawable(SettingDataUtil.setting.risImages()[meat])
        } else {
            val imageName = "meat${meatSelect - 9}"
            val uri = ImageCacheUtil.getImageUri(binding.root.context, imageName)
            if (uri != null) {
                try {
                    val bitmap = (activity as MainActivity).contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                    binding.meatImage.setImageBitmap(bitmap)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                binding.meatImage.setImageResource(R.mipmap.meat9)
            }
        }
        binding.backButton.setOnClickListener {
            val bundle = Bundle().apply {
                putInt("proSelect", proSelect)
                putInt("meatSelect", meatSelect)
            }
            findNavController().navigate(R.id.edit_go_back, bundle)
        }
        binding.resetButton.setOnClickListener {
            if (meatSelect < 10) {
                val saveTem: String = SettingDataUtil.getMeatTem(meatSelect)
                binding.highTempText.text = TempConverter.formatTempWithUnitAlt(saveTem.toDouble(), SettingDataUtil.setting.isCelsius)
                highInt = if (SettingDataUtil.setting.isCelsius) TempConverter.parseTempInt(saveTem, true) else {
                    TempConverter.parseTempInt(saveTem, false)
                }
            } else {
                SettingDataUtil.removeMeat(meatSelect)
                val bundle = Bundle().apply {
                    putInt("proSelect", proSelect)
                    putInt("meatSelect", meatSelect)
                }
                findNavController().navigate(R.id.edit_go_back, bundle)
            }
        }
        binding.saveButton.setOnClickListener {
            if (meatTemps.size > 1) {
                SettingDataUtil.saveMeatTips(meatSelect, lowInt, highInt)
            } else {
                SettingDataUtil.saveMeatTem(meatSelect, highInt)
            }
            val bundle = Bundle().apply {
                putInt("proSelect", proSelect)
                putInt("meatSelect", meatSelect)
            }
            findNavController().navigate(R.id.edit_go_back, bundle)
        }
        binding.highTempUp.setOnClickListener {
            if (isC) {
                // Upper bound is 100℃ or 212℉, the same temperature in both units.
                if (highInt + 1 > 100) return@setOnClickListener
                highInt += 1
                binding.highTempText.text = "${highInt}℃"
            } else {
                if (highInt + 1 > 212) return@setOnClickListener
                highInt += 1
                binding.highTempText.text = "${highInt}℉"
            }
        }
        binding.highTempDown.setOnClickListener {
            if (meatTemps.size > 1) {
                // With two stored values the high value must stay strictly above lowInt; no unit
                // floor applies here.
                if (highInt - 1 <= lowInt) return@setOnClickListener
                highInt -= 1
                binding.highTempText.text = if (isC) "${highInt}℃" else "${highInt}℉"
            } else {
                if (isC) {
                    // Floors are 0℃ and 32℉, again the same temperature.
                    if (highInt - 1 < 0) return@setOnClickListener
                    highInt -= 1
                    binding.highTempText.text = "${highInt}℃"
                } else {
                    if (highInt - 1 < 32) return@setOnClickListener
                    highInt -= 1
                    binding.highTempText.text = "${highInt}℉"
                }
            }
        }
        binding.lowTempUp.setOnClickListener {
            if (lowInt + 1 < highInt) {
                lowInt += 1
                binding.lowTempText.text = if (isC) "${lowInt}℃" else "${lowInt}℉"
            }
        }
        binding.lowTempDown.setOnClickListener {
            if (isC) {
                if (lowInt - 1 < 0) return@setOnClickListener
                lowInt -= 1
                binding.lowTempText.text = "${lowInt}℃"
            } else {
                if (lowInt - 1 < 32) return@setOnClickListener
                lowInt -= 1
                binding.lowTempText.text = "${lowInt}℉"
            }
        }
        binding.clearTempImagesButton.setOnClickListener {
            ImageCacheUtil.openCamera()
        }
        binding.clearAllImagesButton.setOnClickListener {
            ImageCacheUtil.openAlbum()
        }

        // An empty listener makes the menu clickable, so taps inside it do not fall through to the
        // views behind.
        binding.photoMenu.setOnClickListener {  }
        binding.meatImage.setOnClickListener { if (meatSelect >= 10) binding.photoMenu.visibility = View.VISIBLE }
        binding.photoMenuCancel.setOnClickListener { binding.photoMenu.visibility = View.GONE }

        binding.photoDefault.setOnClickListener {
            binding.meatImage.setImageResource(R.mipmap.meat9)
            ImageCacheUtil.deleteImage(binding.root.context, imgName)
        }

    }
}
