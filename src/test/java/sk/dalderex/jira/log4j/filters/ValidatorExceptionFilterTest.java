/*
 * Checks the filter's verdicts on log4j events: an ERROR from the workflow manager logger carrying
 * an invalid-input throwable is denied by default and accepted after acceptOnMatch is set, while
 * any other level, logger or throwable, or none, stays neutral.
 */
package sk.dalderex.jira.log4j.filters;

import static org.junit.Assert.assertEquals;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

public class ValidatorExceptionFilterTest {
    private static final String LOGGER = "com.atlassian.jira.workflow.OSWorkflowManager";
    /**
     * Overriding toString gives the throwable the invalid-input text without needing the real
     * exception class.
     */
    private static final Throwable INVALID = new Exception() {
        @Override
        public String toString() {
            return "[InvalidInputException: [Error map:";
        }
    };
    private final ValidatorExceptionFilter filter = new ValidatorExceptionFilter();

    private int decide(String logger, Level level, Throwable thrown) {
        // Only the logger, level and throwable vary; the message is empty.
        return this.filter.decide(new LoggingEvent(null, Logger.getLogger(logger), level, "", thrown));
    }

    @Test
    public void decides() {
        assertEquals(Filter.DENY, decide(LOGGER, Level.ERROR, INVALID));
        // The filter field keeps this setting, so the default DENY case must run before it.
        this.filter.setAcceptOnMatch(true);
        assertEquals(Filter.ACCEPT, decide(LOGGER, Level.ERROR, INVALID));
        assertEquals(Filter.NEUTRAL, decide(LOGGER, Level.WARN, INVALID));
        assertEquals(Filter.NEUTRAL, decide("other", Level.ERROR, INVALID));
        assertEquals(Filter.NEUTRAL, decide(LOGGER, Level.ERROR, new Exception()));
        assertEquals(Filter.NEUTRAL, decide(LOGGER, Level.ERROR, null));
    }
}
