/*
 * Builds a ComponentPresenter from the given environment and view mediator when constructed and
 * exposes it as presenter.
 */
package unnamed;

public class ComponentHolder {
    public ComponentPresenter presenter;

    public ComponentHolder(Environment environment, ViewFactory.Mediator viewMediator) {
        presenter = new ComponentPresenter(environment, viewMediator);
    }
}
