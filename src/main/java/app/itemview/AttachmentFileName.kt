package app.itemview

/** The file name the attachment is saved under (see [ItemDetailsViewModel.attachmentFileName]). */
fun ItemDetailsViewModel.getAttachmentFileName(): String = attachmentFileName
