package de.gartania.share.base.core

import androidx.appcompat.app.AppCompatActivity

/** Common base of the app's activities (MainActivity and the call activity). */
open class BaseActivity : AppCompatActivity()
