/*
 * A command that takes string parameters and returns a string result.
 */
package com.evmenix.appprocesos.CommandParser;

/**
 * Interface Command
 */
public interface ICommand {
    String execute(String... params);
}
