/*
 * Log4j filter that denies, or accepts when acceptOnMatch is set, ERROR events from the workflow
 * manager logger whose first stack-trace line starts with an InvalidInputException error map;
 * everything else returns NEUTRAL for later filters.
 */
package sk.dalderex.jira.log4j.filters;

import org.apache.log4j.Level;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Log filter for workflow validator errors (InvalidInputException) logged by OSWorkflowManager.
 */
public class ValidatorExceptionFilter extends Filter {
    /**
     * Defaults to false, so matching events are dropped.
     */
    boolean acceptOnMatch = false;

    @Override
    public int decide(LoggingEvent event) {
        if (Level.ERROR.equals(event.getLevel()) && "com.atlassian.jira.workflow.OSWorkflowManager".equals(event.getLoggerName())) {
            String[] throwableStrings = event.getThrowableStrRep();
            // Events logged without a throwable have no string representation and stay NEUTRAL.
            if (throwableStrings != null && throwableStrings.length > 0 && throwableStrings[0].startsWith("[InvalidInputException: [Error map:")) {
                return this.acceptOnMatch ? Filter.ACCEPT : Filter.DENY;
            }
        }
        return Filter.NEUTRAL;
    }

    /**
     * Bean setter that log4j configurators can call from an AcceptOnMatch property.
     */
    public void setAcceptOnMatch(boolean acceptOnMatch) {
        this.acceptOnMatch = acceptOnMatch;
    }

    public boolean getAcceptOnMatch() {
        return this.acceptOnMatch;
    }

}
