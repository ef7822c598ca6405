package com.ralrenor.android.aboutyou.domain.model

/**
 * status defaults to "offline", the value the about screen also uses for unknown statuses.
 */
data class CurrentUser(
    // ID del usuario
    val id: String,
    // Nombre del usuario
    var name: String?,
    // Apellido del Usuario
    var lastName: String?,
    // Nickname del usuario
    var nickname: String?,
    // Correro eléctronico del usuario
    val email: String?,
    // Verifica de el usuario está confirmado
    var isConfirmed: Boolean,
    // Uri Avatar de usuario
    var avatarUri: String?,
    // Uri Avatar de usuario pequeño
    var smallAvatarUri: String?,
    // Avatar mime type
    var avatarMimeType: String?,
    // Estado actual del usuario
    var status: String = "offline"
) {
    /**
     * Obtener la combinación del nombre y apellido
     */
    val displayName: String
        get() = if (name != null && lastName != null)
            "$name $lastName" else ""
}
