/*
 * Empty repository type shared by the Joke and Simple view model factories.
 */
package app.repository;

public final class ContentRepository
{

}
