package app.ui.dialog
class UpdateDialog
