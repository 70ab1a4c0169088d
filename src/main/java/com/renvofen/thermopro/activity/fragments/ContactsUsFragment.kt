/*
 * Shows a contact page whose rows hand off to other apps: each phone row opens the dialer with a
 * fixed number, the email row opens a mail composer for a fixed address, and each social row opens
 * a link read from string resources. The layout is inflated in onCreateView and the listeners are
 * attached from onViewCreated, so initViews depends on the binding already existing.
 */
package com.renvofen.thermopro.activity.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.renvofen.thermopro.R
import com.renvofen.thermopro.databinding.FragmentContactsUsNewBinding

class ContactsUsFragment : Fragment() {

    /**
     * Holds the inflated layout; binding unwraps it with !!, so any use before onCreateView has
     * run throws.
     */
    private var _binding: FragmentContactsUsNewBinding? = null
    private val binding get() = _binding!!

    //打电话
    private fun callPhone(phoneNum: String) {
        // ACTION_DIAL only fills in the number and leaves the user to place the call, so no call
        // permission is involved.
        val phoneIntent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phoneNum")
        phoneIntent.setData(data)
        startActivity(phoneIntent)
    }

    private fun gotoLink(uriStr: String) {
        val uri = Uri.parse(uriStr)
        // ACTION_VIEW lets the system pick a browser or the service's own app to handle the URI.
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    //发邮件
    private fun sendEmail() {
        val mailToUri = Uri.parse("mailto:service@shop.example")
        // ACTION_SENDTO with a mailto: URI limits the choice to email apps; subject and body
        // extras are each a single space.
        val sendIntent = Intent(Intent.ACTION_SENDTO, mailToUri)
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, " ")
        sendIntent.putExtra(Intent.EXTRA_TEXT, " ")
        startActivity(sendIntent)
    }

    fun initViews() {
        binding.back.setOnClickListener {
            findNavController().navigate(R.id.contact_go_back)
        }
        // Giving the root a listener makes it clickable, so taps on empty areas are consumed here
        // instead of passing to views beneath.
        binding.root.setOnClickListener { }

        binding.email.setOnClickListener {
            //发邮件
            sendEmail()
        }
        binding.usPhone.setOnClickListener {
            //US打电话
            callPhone("+1 555 010 0100")
        }
        // This second US row dials the same number as the first.
        binding.usPhoneAlt.setOnClickListener {
            //US打电话
            callPhone("+1 555 010 0100")
        }
        binding.ukPhone.setOnClickListener {
            //UK打电话
            callPhone("+44 20 7946 0100")
        }
        binding.dePhone.setOnClickListener {
            //DE打电话
            callPhone("+49 30 5550100")
        }
        binding.frPhone.setOnClickListener {
            //FR打电话
            callPhone("+33 1 55 50 01 00")
        }
        binding.itPhone.setOnClickListener {
            //IT打电话
            callPhone("+39 02 5550100")
        }
        binding.esPhone.setOnClickListener {
            //ES打电话
            callPhone("+34 91 5550100")
        }
        binding.facebook.setOnClickListener { //Facebook
            gotoLink(getString(R.string.facebook_link))
        }

        binding.twitter.setOnClickListener { //Twitter
            gotoLink(getString(R.string.twitter_link))
        }

        binding.instagram.setOnClickListener { //Instagram
            gotoLink(getString(R.string.instagram_link))
        }

        binding.tiktok.setOnClickListener { //TikTok
            gotoLink(getString(R.string.tiktok_link))
        }

        binding.youtube.setOnClickListener {
            //YouTube
            gotoLink(getString(R.string.youtube_link))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentContactsUsNewBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
