/*
 * Config collects the options for a transact session and turns them into a token string. The
 * primary constructor takes typed options. The secondary one takes an already prepared token and
 * an environment name, leaving the public token empty and product NONE. Construction copies the
 * options into a private TokenData, whose init block, like those of Deeplink and Search, rewrites
 * enum values into the strings written under their JSON keys. tokenJson returns the given token
 * when there is one, and otherwise the JSON of TokenData passed through encodeString.
 */
package financial.atomic.transact

import financial.atomic.codec.encodeString
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

data class Config(
    val publicToken: String,
    val product: Product,
    val environment: Environment = Environment.PRODUCTION,
    val tasks: List<Task>? = null,
    val linkedAccount: String? = null,
    val additionalProduct: Product? = null,
    val distribution: Distribution? = null,
    val theme: Theme? = null,
    val deeplink: Deeplink? = null,
    val metadata: String? = null,
    val language: Language? = null,
    val search: Search? = null,
    val handoff: List<Handoff>? = null,
    val experiments: Experiments? = null,
    val nativeAuthentication: Boolean = true,
    val clearCookies: Boolean = false,
    val webContentsDebuggingEnabled: Boolean = false,
    private val token: String? = null
) {

    /**
     * The environment string must match an Environment constant name exactly, such as "SANDBOX",
     * or Enum.valueOf throws IllegalArgumentException. Because this path always sets token,
     * tokenJson returns that token unchanged.
     */
    constructor(
        token: String,
        environment: String,
        clearCookies: Boolean = false,
        webContentsDebuggingEnabled: Boolean = false,
        nativeAuthentication: Boolean = true
    ) : this(
        publicToken = "",
        product = Product.NONE,
        environment = Environment.valueOf(environment),
        token = token,
        nativeAuthentication = nativeAuthentication,
        clearCookies = clearCookies,
        webContentsDebuggingEnabled = webContentsDebuggingEnabled
    )

    /**
     * This is built once, during construction, even when a token was supplied. Each task's product
     * becomes its lowercase name, so Task(DEPOSIT) turns into TaskData("deposit", distribution).
     * The final argument sets inSdk to true.
     */
    private val tokenData = TokenData(
        publicToken,
        product,
        tasks?.map { TaskData(it.product.name.lowercase(), it.distribution) },
        additionalProduct,
        linkedAccount,
        distribution,
        deeplink,
        theme,
        language,
        metadata,
        search,
        handoff,
        experiments,
        true
    )

    // Falls back to the encoded token data when no token was given
    val tokenJson: String? = this.token
        get() = field ?: Json.encodeToString(tokenData).encodeString()

    /**
     * Product is written as its lowercased name for the top-level product and for tasks.
     * additionalProduct goes through the default enum serializer, which writes the name as
     * declared.
     */
    enum class Product { NONE, BALANCE, DEPOSIT, VERIFY, IDENTIFY, WITHHOLD }

    enum class Language { en, es }

    @Serializable
    data class Task(
        val product: Product,
        val distribution: Distribution? = null
    )

    @Serializable
    private data class TaskData(
        val product: String,
        val distribution: Distribution? = null
    )

    @Serializable
    data class Distribution(
        val type: Type,
        val amount: Double? = null,
        val action: Action
    ) {

        enum class Type { total, fixed, percent }

        enum class Action { create, update, delete }
    }

    /**
     * Each constant carries its base URL; LOCAL uses plain http on port 4545.
     */
    enum class Environment(val url: String) {
        PRODUCTION("https://app.example"),
        SANDBOX("https://sandbox.example"),
        LOCAL("http://local.example:4545")
    }

    @Serializable
    data class Deeplink(
        @Transient val step: Step = Step.EMPTY,
        val companyId: String? = null,
        val connectorId: String? = null,
        val companyName: String? = null
    ) {

        @SerialName("step")
        private var stepValue: String = Step.EMPTY.value

        init {
            stepValue = step.value
        }

        enum class Step(val value: String) {
            SEARCH_COMPANY("search-company"),
            SEARCH_PAYROLL("search-payroll"),
            LOGIN_COMPANY("login-company"),
            LOGIN_PAYROLL("login-payroll"),
            EMPTY(""),
        }
    }

    @Serializable
    data class Theme(
        val brandColor: String? = null,
        val overlayColor: String? = null,
        val dark: Boolean? = null
    )

    @Serializable
    data class Search(
        @Transient val tags: List<Tag> = emptyList(),
        @Transient val excludedTags: List<Tag> = emptyList()
    ) {

        @SerialName("tags")
        private var tagNames: MutableList<String> = mutableListOf()

        @SerialName("excludedTags")
        private var excludedTagNames: MutableList<String> = mutableListOf()

        init {
            for (tag in tags) {
                tagNames.add(tag.value)
            }
            for (tag in excludedTags) {
                excludedTagNames.add(tag.value)
            }
        }

        enum class Tag(val value: String) {
            PAYROLL_PROVIDER("payroll-provider"),
            UNEMPLOYMENT("unemployment"),
            GIG_ECONOMY("gig-economy")
        }
    }

    enum class Handoff(val value: String) {
        EXIT_PROMPT("exit-prompt"),
        AUTHENTICATION_SUCCESS("authentication-success"),
        HIGH_LATENCY("high-latency")
    }

    @Serializable
    data class Experiments(
        val fractionalDeposits: Boolean? = null,
        val unemploymentCarousel: Boolean? = null
    )

    @Serializable
    private data class TokenData(
        val publicToken: String,
        @Transient val product: Product = Product.NONE,
        val tasks: List<TaskData>? = null,
        val additionalProduct: Product? = null,
        val linkedAccount: String? = null,
        val distribution: Distribution? = null,
        val deeplink: Deeplink? = null,
        val theme: Theme? = null,
        val language: Language? = null,
        val metadata: String? = null,
        val search: Search? = null,
        @Transient val handoff: List<Handoff>? = null,
        val experiments: Experiments? = null,
        val inSdk: Boolean? = null
    ) {

        @SerialName("product")
        private var productKey: String = Product.NONE.name.lowercase()

        @SerialName("handoff")
        private var handoffNames: List<String>? = null

        /**
         * The init block runs after the property initializers, so it overwrites the NONE default
         * with the real product. handoffNames stays null when no handoff list was given; otherwise
         * EXIT_PROMPT, for example, is written as "exit-prompt".
         */
        init {
            productKey = product.name.lowercase()
            if (handoff != null) {
                handoffNames = handoff.mapTo(ArrayList()) { it.value }
            }
        }
    }
}
