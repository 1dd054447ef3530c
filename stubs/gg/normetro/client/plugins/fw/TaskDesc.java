/* Stand-in for the game client (plugin framework): a task's name, its priority (higher runs first), whether it is a
 * listener on the event bus, and whether acting ends the tick for the tasks after it. */
package gg.normetro.client.plugins.fw;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TaskDesc
{
	String name();

	int priority();

	boolean register() default false;

	boolean blocking() default false;
}
