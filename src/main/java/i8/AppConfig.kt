package i8

object AppConfig {
    val config = this
}
