package de.gartania.share.mobile.ui

// No-op default callback.
val PreCallPageNoOp3 = { }
