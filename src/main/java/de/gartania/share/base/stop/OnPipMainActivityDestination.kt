package de.gartania.share.base.stop

/**
 * Four fixed targets, where None is a real value and not null.
 */
enum class OnPipMainActivityDestination {
    None,
    MainMenu,
    Chats,
    Cases
}
