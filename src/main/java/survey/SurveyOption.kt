package survey

/**
 * One option of the survey question [questionId]; [answer] is what picking it answers.
 */
class SurveyOption(val questionId: String, val answer: Answer?) {

    /** The answer an option stands for. */
    class Answer(val text: String?)
}
