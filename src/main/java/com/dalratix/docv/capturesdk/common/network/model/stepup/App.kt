package com.dalratix.docv.capturesdk.common.network.model.stepup

/** The capture app's look and texts, as the config endpoint sends them. */
data class App(
    val theme: Theme = Theme(),
    val screens: Screens = Screens(),
    val isLogoCustomized: Boolean = false,
    var logo: String = ""
)

data class Theme(val primary: Primary = Primary())

data class Primary(
    val backgroundColor: String = "#FFFFFF",
    val color: String = "#000000",
    val progressBarColor: String = "#000000",
    val icon: Icon = Icon(),
    val button: Buttons = Buttons()
)

data class Icon(val infoColor: String = "#000000")

data class Buttons(val primary: ButtonStyle = ButtonStyle(), val secondary: ButtonStyle = ButtonStyle())

data class ButtonStyle(
    val backgroundColor: String = "#000000",
    val borderColor: String = "#000000",
    val color: String = "#FFFFFF"
)

data class Label(val label: String = "")

data class Screens(
    val start: Start = Start(),
    val closing: Closing = Closing(),
    val iDConfirmation: Confirmation = Confirmation(),
    val backConfirm: Confirmation = Confirmation(),
    val passport: Confirmation = Confirmation(),
    val selfieConfirmation: Confirmation = Confirmation(),
    val backCapture: BackCapture = BackCapture()
)

data class Start(
    val header: Label = Label(),
    val description: Label = Label(),
    val instruction: Label = Label(),
    val icons: StartIcons = StartIcons(),
    val button: StartButton = StartButton()
)

data class StartIcons(val govt: Label = Label(), val selfie: Label = Label())

data class StartButton(val start: Label = Label())

data class Closing(val uploadingDocument: Label = Label())

/** One confirmation (preview) screen; each scan type has its own. */
data class Confirmation(
    val title: Label = Label(),
    val confirmationText: Label = Label(),
    val extractInfo: Label = Label(),
    val extractedText: Label = Label(),
    val faceWarning: Label = Label(),
    val noBarCodeDataText: Label = Label(),
    val noMRZText: Label = Label(),
    val buttons: ConfirmationButtons = ConfirmationButtons()
)

data class ConfirmationButtons(
    val continueButton: Label = Label(),
    val retakeButton: Label = Label(),
    val noMRZRetakeButton: Label = Label()
)

data class BackCapture(val noBarCodeText: Label = Label(), val noBarCodeText2: Label = Label())
