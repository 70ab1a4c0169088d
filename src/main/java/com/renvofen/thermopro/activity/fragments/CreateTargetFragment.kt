package com.renvofen.thermopro.activity.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import listener.PhotoChangeListener
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.databinding.FragmentCreateTargetBinding
import com.renvofen.thermopro.myutils.AppLogger
import com.renvofen.thermopro.myutils.ImageCacheUtil
import com.renvofen.thermopro.myutils.TempConverter
import kotlin.properties.Delegates

/**
 * 自定义目标页面
 * */
class CreateTargetFragment : Fragment() {

    private var _binding: FragmentCreateTargetBinding? = null
    private val binding get() = _binding!!
    var main: MainActivity? = null
    private val tag = "CreateTargetFragment"
    private var isCelsius = false
    /**
     * Delegates.notNull throws IllegalStateException if read before being set. Both values are set
     * only from arguments, and every navigation handler below reads them.
     */
    private var proSelect: Int by Delegates.notNull()
    private var meatSelect: Int by Delegates.notNull()

    /**
     * Default target in Celsius. initViews converts it when the unit setting is Fahrenheit.
     */
    private var high = 145
    var name = 1
    var imgName = "meat$name"


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCreateTargetBinding.inflate(layoutInflater, container, false)
        return binding.root

    }

    override fun onDestroy() {
        super.onDestroy()
        main?.mainModel?.removePhotoChangeListener(tag)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()

    }

    private fun initViews() {
        // With no arguments, proSelect and meatSelect stay unset, so the back, save and cancel
        // handlers would throw.
        arguments?.apply {
            proSelect = this.getInt("proSelect")
            meatSelect = this.getInt("meatSelect")
        }
        main = activity as MainActivity

        isCelsius = SettingDataUtil.getSettings().isCelsius()
        //根据英制和美制调整部分界面
        if (isCelsius) {
            binding.s.text = requireContext().getText(R.string.c_unit)
        } else {
            binding.s.text = requireContext().getText(R.string.f_unit)
            high = TempConverter.instance.toFahrenheitInt(high)
        }

        //防止点击穿透
        binding.root.setOnClickListener {}
        //默认选中MEAT名字
        name = if (SettingDataUtil.getSettings().getMeatList().size <= 10) 1
        else SettingDataUtil.getSettings().getMeatList().size - 9

        // Example: 12 saved meats give name = 3 and imgName "meat3". Ten or fewer give "meat1".
        imgName = "meat$name"

        // Registered under tag. onDestroy removes it with the same key.
        main?.mainModel?.addPhotoChangeListener(tag, object : PhotoChangeListener {
            override fun photoChange(bitmap: Bitmap?) {
                AppLogger.debug(tag, "photoBitmapReturn--")
                if (bitmap != null) {
                    binding.i.setImageBitmap(bitmap)
                    // A newly chosen photo also closes the panel m.
                    binding.m.visibility = View.GONE
                }
            }
        })
        ImageCacheUtil.prepare(imgName)

        val uri = ImageCacheUtil.getImageUri(binding.root.context, imgName)
        // With no cached image for imgName, the default meat9 picture is shown.
        if (uri != null) {
            try {
                val bitmap = main!!.contentResolver.openInputStream(
                    uri
                )?.use { BitmapFactory.decodeStream(it) }
                binding.i.setImageBitmap(bitmap)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            binding.i.setImageResource(R.mipmap.meat9)
        }
        //返回按钮
        binding.f.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("proSelect", proSelect)
            bundle.putInt("meatSelect", meatSelect)
            findNavController().navigate(
                R.id.create_target_go_back, bundle
            )
        }
        //监听目标温度输入
        binding.e.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int,
                                           count: Int, after: Int) {
            }
            override fun onTextChanged(s: CharSequence?, start: Int,
                                       before: Int, count: Int) {
            }
            override fun afterTextChanged(s: Editable?) {
                if (binding.e.text.isNotEmpty()) {
                    // toInt throws NumberFormatException for text that is not a plain integer
                    // within Int range.
                    var digit = binding.e.text.toString().toInt()
                    if (isCelsius) {
                        if (digit > 100) {
                            digit = 100
                            // setText re-enters afterTextChanged. The second pass sees an in-range
                            // value, so it stops there.
                            binding.e.setText("100")
                            // Puts the cursor after the rewritten digits.
                            binding.e.setSelection(3)
                        } else if (digit < 0) {
                            digit = 0
                            binding.e.setText("0")
                            binding.e.setSelection(1)
                        }
                    } else {
                        // Fahrenheit has no lower clamp here. Values under 32 are rejected on save
                        // instead.
                        if (digit > 212) {
                            digit = 212
                            binding.e.setText("212")
                            binding.e.setSelection(3)
                        }
                    }
                    // high changes only for non-empty text. Clearing the field keeps the last
                    // value, but save checks for empty first.
                    high = digit

                }
            }
        })
        //保存自定义目标
        binding.c.setOnClickListener {
            //判断名字输入框是否为空
            if (binding.d.text == null) {
                binding.g.visibility = View.VISIBLE
            } else if (binding.d.text.length == 0) {
                binding.g.visibility = View.VISIBLE
            } else {
                binding.g.visibility = View.INVISIBLE
            }

            //判断输入框是否为空
            if (binding.e.text == null) {
                binding.h.visibility = View.VISIBLE
            } else if (binding.e.text.length == 0) {
                binding.h.visibility = View.VISIBLE
            } else {
                binding.h.visibility = View.INVISIBLE
            }
            // Saving needs both the name and the target fields filled. p is the shared hint for
            // either being empty.
            if (binding.d.text == null || binding.d.text.length == 0) {
                binding.p.visibility = View.VISIBLE
            } else if (binding.e.text == null || binding.e.text.length == 0) {
                binding.p.visibility = View.VISIBLE
            } else {
                //隐藏提示
                binding.p.visibility = View.GONE
                //对目标温度进行判断
                if (isCelsius) {
                    SettingDataUtil.addMeat(
                        binding.d.text.toString(),
                        high
                    )
                    // Persists the list after the new meat is added.
                    SettingDataUtil.save()
                    val bundle = Bundle()
                    bundle.putInt("proSelect", proSelect)
                    bundle.putInt("meatSelect", meatSelect)

                    findNavController().navigate(
                        R.id.create_target_go_back,
                        bundle
                    )
                } else {//华氏温度判断是否小于32
                    // Below-freezing Fahrenheit targets show q and are not saved.
                    if (high < 32) {
                        binding.q.visibility = View.VISIBLE
                    } else {
                        SettingDataUtil.addMeat(
                            binding.d.text.toString(),
                            high
                        )
                        SettingDataUtil.save()
                        val bundle = Bundle()
                        bundle.putInt("proSelect", proSelect)
                        bundle.putInt("meatSelect", meatSelect)
                        findNavController().navigate(
                            R.id.create_target_go_back, bundle
                        )
                    }
                }
            }
        }

        //取消并返回
        binding.b.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("proSelect", proSelect)
            bundle.putInt("meatSelect", meatSelect)
            findNavController().navigate(
                R.id.create_target_go_back, bundle
            )
        }
        // Consumes taps so they don't reach views under panel m.
        binding.m.setOnClickListener {}
        binding.i.setOnClickListener {
            binding.m.visibility = View.VISIBLE
        }
        binding.j.setOnClickListener {
            binding.m.visibility = View.GONE
        }
        //恢复默认图片并删除已保存的图片
        binding.l.setOnClickListener {

            binding.i.setImageResource(R.mipmap.meat9)
            // Also removes the saved file, so the next open falls back to meat9.
            ImageCacheUtil.deleteImage(binding.root.context, imgName)
        }
        binding.n.setOnClickListener {
            ImageCacheUtil.openAlbum()
        }
        binding.k.setOnClickListener {
            ImageCacheUtil.openCamera()
        }

    }
}
