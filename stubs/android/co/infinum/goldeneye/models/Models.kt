/* Stand-in for the GoldenEye camera library's models (see co.infinum.goldeneye.GoldenEye). */
package co.infinum.goldeneye.models

enum class CameraApi { CAMERA1, CAMERA2 }

enum class FlashMode { OFF, ON, AUTO, TORCH }

enum class LensFacing { BACK, FRONT }
